/*
 * Three game save modes with no ids, so each is known only by its name and ordinal.
 */
package com.lannovo.biathlonheadcoach.data.enums

enum class GameSaveMode{
    NEW_GAME,
    LOAD_GAME,
    SAVE_GAME
}
