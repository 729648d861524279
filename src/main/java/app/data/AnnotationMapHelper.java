package app.data;

/** The record encoders' name for {@link AnnotationMaps}; put is inherited. */
public final class AnnotationMapHelper extends AnnotationMaps {
}
