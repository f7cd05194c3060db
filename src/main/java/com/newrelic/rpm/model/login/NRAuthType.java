/*
 * Holds eight string fields that describe a login method, such as id, name, email, authentication
 * type and SAML URLs, each set through a plain setter without checks. writeToParcel writes the
 * strings in declaration order, and the protected Parcel constructor reads them back in that same
 * order. Adding or reordering a field means changing both. CREATOR hands reading off to
 * NRAuthTypeCreator.
 */
package com.newrelic.rpm.model.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Authentication type details, contains SAML or user/pass specifics
 */
public class NRAuthType implements Parcelable {

    private String id;
    private String name;
    private String auth_url;
    /**
     * Kept as a String here, while NRAccount holds a field of the same name as a long. No
     * conversion happens in this class.
     */
    private String saml_reauth;
    private String email;
    private String authentication_type;
    private String saml_auth_url;
    private String saml_mobile_return_to;

    public NRAuthType() {
    }

    public String getAuthentication_type() {
        return authentication_type;
    }
    public void setAuthentication_type(String authentication_type) {
        this.authentication_type = authentication_type;
    }
    public String getSaml_auth_url() {
        return saml_auth_url;
    }
    public void setSaml_auth_url(String saml_auth_url) {
        this.saml_auth_url = saml_auth_url;
    }
    public String getSaml_mobile_return_to() {
        return saml_mobile_return_to;
    }
    public void setSaml_mobile_return_to(String saml_mobile_return_to) {
        this.saml_mobile_return_to = saml_mobile_return_to;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getSaml_reauth() {
        return saml_reauth;
    }
    public void setSaml_reauth(String saml_reauth) {
        this.saml_reauth = saml_reauth;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getAuth_url() {
        return auth_url;
    }
    public void setAuth_url(String auth_url) {
        this.auth_url = auth_url;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is a string, so a null passes through writeString and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.auth_url);
        dest.writeString(this.saml_reauth);
        dest.writeString(this.email);
        dest.writeString(this.authentication_type);
        dest.writeString(this.saml_auth_url);
        dest.writeString(this.saml_mobile_return_to);
    }

    public static final Parcelable.Creator<NRAuthType> CREATOR = new NRAuthTypeCreator();

    /**
     * Must mirror writeToParcel: id, name, auth_url, saml_reauth, email, authentication_type,
     * saml_auth_url, saml_mobile_return_to.
     */
    protected NRAuthType(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.auth_url = in.readString();
        this.saml_reauth = in.readString();
        this.email = in.readString();
        this.authentication_type = in.readString();
        this.saml_auth_url = in.readString();
        this.saml_mobile_return_to = in.readString();
    }
}
