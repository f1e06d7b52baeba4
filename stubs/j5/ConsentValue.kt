// Stand-in for Firebase Analytics' FirebaseAnalytics.ConsentStatus (obfuscated name j5.ConsentValue).
package j5

enum class ConsentValue {
    GRANTED,
    DENIED
}
