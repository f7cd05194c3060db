/*
 * Two read-only lookup tables map numeric codes to display names, one for network failure codes
 * and one for HTTP status codes. A code that is not listed has no entry, so Map.get returns null
 * and callers must supply their own fallback.
 */
package format

/**
 * Names of the codes a mobile HTTP error reports: the HTTP status codes of an HTTPError and the
 * network error codes of a NetworkFailure, keyed by code.
 */
object HttpErrorCodes {
    /**
     * Every key here is negative, so these codes cannot collide with the HTTP status codes below.
     */
    val NETWORK_FAILURE_CODES: Map<Int, String> = mapOf(
        -1 to "Unknown",
        -999 to "Cancelled",
        -1000 to "Bad URL",
        -1001 to "Timed Out",
        -1002 to "Unsupported URL",
        -1003 to "Cannot Find Host",
        -1004 to "Cannot Connect To Host",
        -1005 to "Network Connection Lost",
        -1006 to "DNS Lookup Failed",
        -1007 to "HTTP Too Many Redirects",
        -1008 to "Resource Unavailable",
        -1009 to "Not Connected To Internet",
        -1011 to "Bad Server Response",
        -1100 to "File Does Not Exist",
        -1200 to "Secure Connection Failed",
    )

    /**
     * Only the listed 4xx and 5xx codes are present. For example, 418, 503 and 200 look up to
     * null, "Service Unavailable" and null respectively.
     */
    val HTTP_CODES: Map<Int, String> = mapOf(
        400 to "Bad Request",
        401 to "Unauthorized",
        402 to "Payment Required",
        403 to "Forbidden",
        404 to "Not Found",
        405 to "Method Not Allowed",
        406 to "Not Acceptable",
        407 to "Proxy Authentication Required",
        408 to "Request Timeout",
        409 to "Conflict",
        410 to "Gone",
        411 to "Length Required",
        412 to "Precondition Failed",
        413 to "Payload Too Large",
        414 to "URI Too Long",
        415 to "Unsupported Media Type",
        416 to "Range Not Satisfiable",
        417 to "Expectation Failed",
        422 to "Unprocessable Entity",
        429 to "Too Many Requests",
        500 to "Internal Server Error",
        501 to "Not Implemented",
        502 to "Bad Gateway",
        503 to "Service Unavailable",
        504 to "Gateway Timeout",
        505 to "HTTP Version Not Supported",
    )
}
