// Stand-in for the DKPlayer fork's com.dueeeke.videoplayer.player.PlayerConfig.
package com.dueeeke.videoplayer.player;

public class PlayerConfig {
    public final IjkPlayer mAbstractPlayer;

    private PlayerConfig(Builder builder) {
        this.mAbstractPlayer = builder.player;
    }

    public static final class Builder {
        private IjkPlayer player;

        public Builder setCustomMediaPlayer(IjkPlayer player) {
            this.player = player;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
