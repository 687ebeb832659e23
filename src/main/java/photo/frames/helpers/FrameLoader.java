package photo.frames.helpers;

import com.lorrodex.holy786photoframes.FrameActivity;

/**
 * Made by FrameActivity for the picture it loads; the activity decodes the picture itself.
 */
public class FrameLoader {

    public FrameLoader(FrameActivity frameActivity) {
    }
}
