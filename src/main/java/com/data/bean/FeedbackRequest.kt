package com.data.bean

/**
 * The body the feedback server takes, sent as Gson JSON.
 */
class FeedbackRequest(
    var appSource: String? = null,
    var appVersion: String? = null,
    var deviceId: String? = null,
    var content: String? = null,
    var contactInformation: String? = null,
    var feedbackType: Int = 1
)
