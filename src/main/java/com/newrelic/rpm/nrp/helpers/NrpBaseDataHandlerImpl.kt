package com.newrelic.rpm.nrp.helpers

import app.prefs.UserPreferenceKeys
import com.google.gson.Gson
import com.pribeto.basecommon.NrpBaseDataHandler
import com.pribeto.basemodels.account.Account
import com.pribeto.basemodels.login.LoginToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import prefs.store.PreferencesStore

// Blocking accessors that read and write the stored user preferences.
class NrpBaseDataHandlerImpl(
    private val getLoginTokenUseCase: PreferencesStore,
    private val setLoginTokenUseCase: PreferencesStore,
    private val getRefreshTokenUseCase: PreferencesStore,
    private val setRefreshTokenUseCase: PreferencesStore,
    private val getCurrentRegionUseCase: PreferencesStore,
    private val getFirebaseUuidUseCase: PreferencesStore,
    private val getAccountIdUseCase: PreferencesStore,
    private val getAccountNameUseCase: PreferencesStore,
    private val getUserIdUseCase: PreferencesStore,
    private val getUserEmailUseCase: PreferencesStore,
    private val getFcmTokenUseCase: PreferencesStore,
    private val getIsStagingUseCase: PreferencesStore,
    private val getRegionCodeUseCase: PreferencesStore,
    private val getCurrentAccountUseCase: PreferencesStore
) : NrpBaseDataHandler {

    /**
     * runBlocking holds the calling thread until the flow emits once; first() then stops
     * collecting.
     */
    override val accountId: String
        get() = runBlocking { getAccountIdUseCase.getEntityGuidPreference().first() }

    override val accountName: String
        get() = runBlocking {
            getAccountNameUseCase.source.getRawDataStore().getValue(UserPreferenceKeys.accountName, "").first()
        }

    /**
     * The current account is stored as JSON; null while none is stored or when it can't be read.
     */
    override val currentAccount: Account?
        get() = runBlocking {
            val json = getCurrentAccountUseCase.source.getRawDataStore().getValue(UserPreferenceKeys.currentAccount, "").first()
            runCatching { Gson().fromJson(json, Account::class.java) }.getOrNull()
        }

    override val currentRegion: String
        get() = runBlocking {
            getCurrentRegionUseCase.source.getRawDataStore().getValue(UserPreferenceKeys.regionKey, "").first()
        }

    override val fcmToken: String
        get() = runBlocking {
            getFcmTokenUseCase.source.getRawDataStore().getValue(UserPreferenceKeys.fcmToken, "").first()
        }

    override val firebaseUuid: String
        get() = runBlocking {
            getFirebaseUuidUseCase.source.getRawDataStore().getValue(UserPreferenceKeys.firebaseUuid, "").first()
        }

    override fun getIsStaging() = runBlocking { getIsStagingUseCase.getEnabledPreference().first() }

    /**
     * Setting blocks the caller until the token is written, so any failure surfaces there.
     */
    override var loginToken: LoginToken?
        get() = runBlocking { getLoginTokenUseCase.source.getLoginToken() }
        set(token) {
            if (token != null) {
                runBlocking { setLoginTokenUseCase.source.setLoginToken(token) }
            }
        }

    /**
     * Writes the same refresh-token key that the getter reads, but through the setter's own store.
     */
    override var refreshToken: String
        get() = runBlocking {
            getRefreshTokenUseCase.source.getRawDataStore().getValue(UserPreferenceKeys.refreshToken, "").first()
        }
        set(token) {
            runBlocking {
                setRefreshTokenUseCase.source.getRawDataStore().putValue(UserPreferenceKeys.refreshToken, token)
            }
        }

    override val regionCode: String
        get() = runBlocking { getRegionCodeUseCase.getNamePreference().first() }

    override val userEmail: String
        get() = runBlocking {
            getUserEmailUseCase.source.getRawDataStore().getValue(UserPreferenceKeys.userEmail, "").first()
        }

    /**
     * toString() turns the stored id into text; -1 while no user is stored.
     */
    override val userId: String
        get() = runBlocking { getUserIdUseCase.source.getUserIdFlow().first().toString() }
}
