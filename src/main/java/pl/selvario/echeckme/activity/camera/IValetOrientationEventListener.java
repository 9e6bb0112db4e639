/*
 * Contract for an orientation source: whether it is active, which of four device positions it last
 * saw, and the rotation in degrees to apply. The nested enum maps each position to 0, 90, 180 or
 * 270.
 */
package pl.selvario.echeckme.activity.camera;

public interface IValetOrientationEventListener {

    boolean isEnabled();

    Position getPosition();

    int getDegrees();

    /**
     * UNSPECIFIED reports 0, the same as LANDSCAPE, so callers cannot tell them apart by degrees
     * alone.
     */
    public enum Position {
        LANDSCAPE {
            @Override
            public int getDegrees() {
                return 0;
            }
        },
        REVERSE_LANDSCAPE {
            @Override
            public int getDegrees() {
                return 180;
            }
        },
        PORTRAIT {
            @Override
            public int getDegrees() {
                return 90;
            }
        },
        REVERSE_PORTRAIT {
            @Override
            public int getDegrees() {
                return 270;
            }
        },
        UNSPECIFIED {
            @Override
            public int getDegrees() {
                return 0;
            }
        };

        public abstract int getDegrees();
    }

}
