/*
 * Bundles a date string with a mutable list of RecordItem entries.
 */
package app.core.module.record.bean

data class WriteRecordBundle(
    val date: String,
    val writeRecordFXBeanList: MutableList<RecordItem>
) {
    /**
     * Replaces the generated data-class text, printing a fixed prefix instead of the class name.
     */
    override fun toString(): String =
        "KKKKJUKJ(date=" + date + ", writeRecordFXBeanList=" + writeRecordFXBeanList + ")"
}
