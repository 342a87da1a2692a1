package com.obrovan.fasele3lany.casting

/**
 * Cast player manager. Only its type and its Listener are used; no casting session is started.
 */
class PlayerManager {

    interface Listener {
        fun onQueuePositionChanged(previousIndex: Int, newIndex: Int)

        fun onUnsupportedTrack(trackType: Int)
    }
}
