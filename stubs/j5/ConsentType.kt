// Stand-in for Firebase Analytics' FirebaseAnalytics.ConsentType (obfuscated name j5.ConsentType).
package j5

enum class ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
