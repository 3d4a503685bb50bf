/*
 * Builds one shared Retrofit instance on first use and hands out service proxies from it for each
 * API area. The base URL comes from the api.url system property when it is set, else from URL.
 * Gson is lenient and reads dates as "yyyy-MM-dd HH:mm:ss". Because the instance is cached, the
 * property is read only on the first service access, so it must be set before then.
 */
package vn.zendevio.scofutbol.controller

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import vn.zendevio.scofutbol.service.AppService
import vn.zendevio.scofutbol.service.FeedsService
import vn.zendevio.scofutbol.service.HighlightService
import vn.zendevio.scofutbol.service.HomeService
import vn.zendevio.scofutbol.service.MatchService
import vn.zendevio.scofutbol.service.NotificationService
import vn.zendevio.scofutbol.service.ScoreService

class APIConfig {
    companion object {
        private const val URL = "http://livescore.example/livefootball/api/tiofootball/"

        /**
         * The JVM system property that points the app at another server; URL is the default.
         */
        const val URL_PROPERTY = "api.url"

        /**
         * Cached Retrofit shared by every service getter. It stays null until getClient first
         * runs.
         */
        private var retrofit: Retrofit? = null

        /**
         * Returns the cached Retrofit and builds it only on the first call. Changing the URL
         * property after that call has no effect.
         */
        private fun getClient(): Retrofit {
            val client = OkHttpClient.Builder()
                    .build()

            if (retrofit == null) {
                val gson = GsonBuilder()
                        .setLenient()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create()

                // Retrofit rejects a base URL whose path does not end in a slash, so any value
                // given through the property must end in one too.
                retrofit = Retrofit.Builder()
                        .baseUrl(System.getProperty(URL_PROPERTY) ?: URL)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build()
            }

            return retrofit!!
        }

        /**
         * Each getter calls create on every read, so every access yields a new proxy backed by the
         * same Retrofit.
         */
        val homeService: HomeService
            get() = getClient().create(HomeService::class.java)

        val appService: AppService
            get() = getClient().create(AppService::class.java)

        val feedsService: FeedsService
            get() = getClient().create(FeedsService::class.java)

        val highlightService: HighlightService
            get() = getClient().create(HighlightService::class.java)

        val matchService: MatchService
            get() = getClient().create(MatchService::class.java)

        val scoreService: ScoreService
            get() = getClient().create(ScoreService::class.java)

        val notificationService: NotificationService
            get() = getClient().create(NotificationService::class.java)
    }
}
