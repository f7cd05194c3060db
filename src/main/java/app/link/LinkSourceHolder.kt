package app.link

/**
 * Makes a share link: the state sent in [body] is stored and its short URL returned.
 */
interface LinkSourceHolder {
    suspend fun getShareUrl(token: String, body: Map<String, Any>): Result<String>
}
