package com.google.android.ump;

/** Stand-in for the consent SDK's (UMP) listener types that the app's consent block implements. */
public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Also the listener of a closed consent form: in this build both take a form error, under one name. */
    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
