package app.web.launch

import android.content.Context
import android.content.Intent
import com.example.client.web.WebViewActivity

/**
 * Lançador da WebView
 * Responsável apenas por navegar para WebViewActivity
 */
object WebViewLauncher {

    /**
     * Abre a página web em uma nova activity
     *
     * @param context Contexto
     * @param url URL da página
     * @param title Título da página
     * @param type Tipo da página
     */
    fun openWebPage(
        context: Context?,
        url: String?,
        title: String?,
        type: Int = 0
    ) {
        // Null url or title are still added as extras; type falls back to 0.
        val intent = Intent().apply {
            putExtra("url", url)
            putExtra("title", title)
            putExtra("type", type)
        }
        // A null context throws NullPointerException here, before any activity starts.
        intent.setClass(context!!, WebViewActivity::class.java)

        context.startActivity(intent)
    }
}
