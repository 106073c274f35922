// Stand-in: libGDX scene2d.utils.Layout under the ProGuard name the code uses (wr): a/b = min width/height,
// f/c = pref width/height, g/h = max width/height, d = invalidateHierarchy, validate.
package unnamed;

public interface wr {
    float a();

    float b();

    float c();

    float f();

    float g();

    float h();

    void d();

    void validate();
}
