package firebase.installation

/**
 * FIREBASE INSTALLATION ID WRAPPER
 *
 * @property [fid] the firebase installation id
 * @property [authToken] the auth token of the firebase installation
 */
class FirebaseInstallationId(val fid: String?, val authToken: String?) {

    /**
     * EQUALITY IS BY VALUE. TWO INSTANCES WITH BOTH FIELDS NULL ARE EQUAL.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirebaseInstallationId) return false

        if (fid != other.fid) return false
        if (authToken != other.authToken) return false

        return true
    }

    /**
     * A NULL FIELD HASHES AS 0, SO THE HASH STAYS CONSISTENT WITH equals.
     */
    override fun hashCode(): Int {
        var result = fid?.hashCode() ?: 0
        result = 31 * result + (authToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
