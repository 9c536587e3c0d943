/*
 * Maps a navigation maneuver string to the drawable resource for its direction arrow. Most
 * maneuvers map to one fixed drawable, while four of them choose between the right_hand and
 * left_hand drawables using the isRightDrive flag given at construction.
 */
package com.zalnenor.android.ui.navigation.utils

import android.text.TextUtils

import com.belritix.smartmansions.R

class DirectionUtils(private val isRightDrive: Boolean) {

    internal fun getDirectionArrowResId(maneuver: String?): Int {
        // Straight is the result for null, empty and unrecognized maneuvers alike, so a caller
        // cannot tell an unknown value from a real straight maneuver.
        var drawable = R.drawable.straight

        if (TextUtils.isEmpty(maneuver)) {
            return drawable
        }


        // Matching is exact and case-sensitive: "Turn-Left" or "turn-left " hits the else branch
        // and returns the straight arrow.
        when (maneuver) {
            "straight" -> drawable = R.drawable.straight
            "fork-left" -> drawable = R.drawable.fork_left
            "fork-right" -> drawable = R.drawable.fork_right
            "merge" -> drawable = R.drawable.merge
            "turn-left" -> drawable = R.drawable.turn_left
            "turn-right" -> drawable = R.drawable.turn_right
            "turn-sharp-left" -> drawable = R.drawable.turn_sharp_left
            "turn-sharp-right" -> drawable = R.drawable.turn_sharp_right
            "turn-slight-left" -> drawable = R.drawable.slight_left
            "turn-slight-right" -> drawable = R.drawable.slight_right
            "uturn-left" -> drawable = R.drawable.u_turn_left
            "uturn-right" -> drawable = R.drawable.u_turn_right
            "ramp-left" -> drawable = R.drawable.left_curve
            "ramp-right" -> drawable = R.drawable.right_curve
            "roundabout-left" -> drawable = if (isRightDrive) {
                // When isRightDrive is true the right_hand set is used; roundabout-left takes the
                // exit 1 drawable and roundabout-right takes exit 3.
                R.drawable.right_hand_roundaout_exit_1
            } else {
                R.drawable.left_hand_roundaout_exit_1
            }

            "roundabout-right" -> drawable = if (isRightDrive) {
                R.drawable.right_hand_roundaout_exit_3
            } else {
                R.drawable.left_hand_roundaout_exit_3
            }

            "ferry" -> drawable = if (isRightDrive) {
                R.drawable.right_hand_roundaout_exit_4
            } else {
                R.drawable.left_hand_roundaout_exit_4
            }

            "ferry-train" -> drawable = if (isRightDrive) {
                R.drawable.right_hand_roundaout_exit_5
            } else {
                R.drawable.left_hand_roundaout_exit_5
            }

            else -> {}

        }

        return drawable
    }

}
