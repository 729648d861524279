/*
 * Enum of input image pixel formats, with UNKNOWN_FORMAT as its last constant.
 */
package app.data;

/** The pixel format of a logged input image. */
public enum LoggedImageFormat {
    BITMAP,
    YUV_420_888,
    YV12,
    NV16,
    NV21,
    UNKNOWN_FORMAT
}
