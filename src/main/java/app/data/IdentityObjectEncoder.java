/*
 * Implements x5.e_2 for IdentityObject with a static shared instance plus TagAnnotations for tags
 * 1 to 5, all with the DEFAULT integer encoding. Tags 1 to 4 each go into their own HashMap keyed
 * by annotation type, and tag 5 goes with a new HashMap to AnnotationMapHelper.put. The method a
 * casts its arguments to IdentityObject and the context type.
 */
package app.data;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class IdentityObjectEncoder implements x5.e_2 {
    public static final IdentityObjectEncoder instance;

    // Builds the tag annotation maps of the encoded fields.
    static {
        // All five tags share one encoding value, and only the tag number differs.
        IntEncoding intEncoding = IntEncoding.DEFAULT;
        instance = new IdentityObjectEncoder();
        Annotation annotation = new TagAnnotation(1, intEncoding);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation1 = new TagAnnotation(2, intEncoding);
        Map map2 = new HashMap<>();
        map2.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation2 = new TagAnnotation(3, intEncoding);
        Map map4 = new HashMap<>();
        map4.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map4));
        Annotation annotation3 = new TagAnnotation(4, intEncoding);
        Map map6 = new HashMap<>();
        map6.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map6));
        TagAnnotation tag = new TagAnnotation(5, intEncoding);
        HashMap map8 = new HashMap<>();
        AnnotationMapHelper.put(tag, map8, tag, map8);
    }

    @Override // x5.e_2
    public final void a(Object obj, Object obj2) {
        // A wrong argument type makes the cast throw ClassCastException.
        IdentityObject identityObject = (IdentityObject) obj;
        x5.f_2 context = (x5.f_2) obj2;
        throw null;
    }
}
