package com.newrelic.rpm.nrp.helpers

import com.pribeto.basemodels.login.LoginToken
import com.pribeto.corepreferences.data.RawPreferenceAccessorImpl
import com.pribeto.datapreferences.source.PreferencesRepositoryImpl
import flow.sampling.PrimaryIndexedFlow
import flow.sampling.SecondaryIndexedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import preferenceflows.PreferenceValueFlow
import app.prefs.UserPreferenceKeys
import usecases.PreferencesUseCase

// Blocking accessors that read and write the stored user preferences.
class NrpBaseDataHandlerImpl(
    private val getLoginTokenUseCase: PreferencesUseCase,
    private val setLoginTokenUseCase: PreferencesUseCase,
    private val getRefreshTokenUseCase: PreferencesUseCase,
    private val setRefreshTokenUseCase: PreferencesUseCase,
    private val getCurrentRegionUseCase: PreferencesUseCase,
    private val getFirebaseUuidUseCase: PreferencesUseCase,
    private val getAccountIdUseCase: PreferencesUseCase,
    private val getAccountNameUseCase: PreferencesUseCase,
    private val getUserIdUseCase: PreferencesUseCase,
    private val getUserEmailUseCase: PreferencesUseCase,
    private val getFcmTokenUseCase: PreferencesUseCase,
    private val getIsStagingUseCase: PreferencesUseCase,
    private val getRegionCodeUseCase: PreferencesUseCase,
    private val getCurrentAccountUseCase: PreferencesUseCase
) {

    /**
     * runBlocking holds the calling thread until the flow emits once; first() then stops
     * collecting, and throws NoSuchElementException if the flow completes without a value.
     */
    fun getAccountId() = runBlocking { getAccountIdUseCase.getEntityGuidPreference().first() }

    /**
     * Both casts throw ClassCastException if this use case's repository or its preferences are
     * another implementation; every accessor below that casts shares this requirement.
     */
    fun getAccountName(): String {
        return runBlocking {
            val repository = getAccountNameUseCase.repository as PreferencesRepositoryImpl
            val accountName = (repository.preferences as RawPreferenceAccessorImpl)
                .getPreference(UserPreferenceKeys.ACCOUNT_NAME, "")
            PrimaryIndexedFlow(accountName, 1).first()
        }
    }

    fun getCurrentAccount(): String {
        return runBlocking {
            val repository = getCurrentAccountUseCase.repository as PreferencesRepositoryImpl
            val tmp = repository.preferences as RawPreferenceAccessorImpl
            // Reads the current account straight from the data store stream rather than through
            // getPreference, the same way getRefreshToken reads its value.
            val currentAccount = PreferenceValueFlow(tmp.dataStore.data, UserPreferenceKeys.CURRENT_ACCOUNT, tmp, 0)
            SecondaryIndexedFlow(currentAccount, 1).first()
        }
    }

    fun getCurrentRegion(): String {
        return runBlocking {
            val repository = getCurrentRegionUseCase.repository as PreferencesRepositoryImpl
            val region = (repository.preferences as RawPreferenceAccessorImpl)
                .getPreference(UserPreferenceKeys.CURRENT_REGION, "")
            PrimaryIndexedFlow(region, 3).first()
        }
    }


    fun getFcmToken(): String {
        return runBlocking {
            val repository = getFcmTokenUseCase.repository as PreferencesRepositoryImpl
            val fcmToken = (repository.preferences as RawPreferenceAccessorImpl)
                .getPreference(UserPreferenceKeys.FCM_TOKEN, "")
            PrimaryIndexedFlow(fcmToken, 6).first()
        }
    }

    fun getFirebaseUuid(): String {
        return runBlocking {
            val repository = getFirebaseUuidUseCase.repository as PreferencesRepositoryImpl
            val firebaseUuid = (repository.preferences as RawPreferenceAccessorImpl)
                .getPreference(UserPreferenceKeys.FIREBASE_UUID, "")
            PrimaryIndexedFlow(firebaseUuid, 7).first()
        }
    }

    fun getIsStaging() = runBlocking { getIsStagingUseCase.getEnabledPreference().first() }

    fun getLoginToken() = runBlocking {
        (getLoginTokenUseCase.repository as PreferencesRepositoryImpl).getLoginToken()
    }

    fun getRefreshToken(): String {
        return runBlocking {
            val repository = getRefreshTokenUseCase.repository as PreferencesRepositoryImpl
            val tmp = repository.preferences as RawPreferenceAccessorImpl
            val refreshToken = PreferenceValueFlow(tmp.dataStore.data, UserPreferenceKeys.REFRESH_TOKEN, tmp, 0)
            SecondaryIndexedFlow(refreshToken, 2).first()
        }
    }

    fun getRegionCode(): String {
        return runBlocking { getRegionCodeUseCase.getNamePreference().first() }
    }

    /**
     * Returns the stored value without the indexed-flow wrapper the other string getters apply; ""
     * is passed as the default.
     */
    fun getUserEmail(): String {
        return runBlocking {
            val repository = getUserEmailUseCase.repository as PreferencesRepositoryImpl
            (repository.preferences as RawPreferenceAccessorImpl)
                .getPreference(UserPreferenceKeys.USER_EMAIL, "")
                .first()
        }
    }

    /**
     * toString() turns whatever the flow emits into text, so a null value would come back as the
     * text "null".
     */
    fun getUserId(): String {
        return runBlocking {
            (getUserIdUseCase.repository as PreferencesRepositoryImpl).getUserIdFlow()
                .first().toString()
        }
    }

    /**
     * Blocks the caller until setLoginToken returns, so any failure it throws surfaces here.
     */
    fun setLoginToken(token: LoginToken) {
        runBlocking {
            (setLoginTokenUseCase.repository as PreferencesRepositoryImpl).setLoginToken(token)
        }
    }



    /**
     * Writes the same REFRESH_TOKEN key that getRefreshToken reads, but through this setter's own
     * use case instance.
     */
    fun setRefreshToken(token: String) {
        runBlocking {
            val repository = setRefreshTokenUseCase.repository as PreferencesRepositoryImpl
            (repository.preferences as RawPreferenceAccessorImpl)
                .putPreference(UserPreferenceKeys.REFRESH_TOKEN, token)
        }
    }



}
