/*
 * Maps a stored camera id to FRONT (0) or BACK (1), treating any other id as FRONT.
 */
package pl.selvario.echeckme.enums;

/**
 * Enumeration class represents opened camera types.
 */
public enum OpenedCamera {

    FRONT {
        @Override
        public int getId() {
            return 0;
        }
    },
    BACK {
        @Override
        public int getId() {
            return 1;
        }
    };

    public abstract int getId();

    public static OpenedCamera getOpenedCameraById(int id) {
        for (int i = 0; i < OpenedCamera.values().length; i++) {
            OpenedCamera openedCamera = OpenedCamera.values()[i];
            if (openedCamera.getId() == id) {
                return openedCamera;
            }
        }
        // Unrecognised ids, such as 2 or -1, default to the front camera.
        return FRONT;
    }
}
