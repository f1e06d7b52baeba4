package app.competition

/**
 * Keys of the dashboard ViewModel's SavedStateHandle entries that the handlers write.
 */
object StateKeys {
    const val AD_REWARD_RECEIVER_SCREEN = "AD_REWARD_RECEIVER_SCREEN"
    const val AD_REWARD_RECEIVER_PERSON_ID = "AD_REWARD_RECEIVER_PERSON_ID"
    const val AD_REWARD_RECEIVER_FEATURE = "AD_REWARD_RECEIVER_FEATURE"
    const val TEAM_MEMBERS_WOMEN_SELECTED = "TEAM_MEMBERS_WOMEN_SELECTED"
    const val TEAM_MEMBERS_MEN_SELECTED = "TEAM_MEMBERS_MEN_SELECTED"
}
