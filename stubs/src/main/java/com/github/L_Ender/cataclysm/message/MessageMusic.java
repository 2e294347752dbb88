// Stand-in for Cataclysm's boss music message: which entity's music, and whether it is the separate phase track.
package com.github.L_Ender.cataclysm.message;

public record MessageMusic(int entityId, boolean separatePhase) {
}
