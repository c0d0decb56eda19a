// Stand-in for Firebase's KTX entry object (firebase-common-ktx), which is not served from Maven
// Central. The crashlytics and dynamicLinks extensions of this folder hang off it.
package com.google.firebase.ktx

object Firebase
