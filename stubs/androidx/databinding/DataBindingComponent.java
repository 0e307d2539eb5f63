// Stand-in for the androidx.databinding runtime (not served): the component passed to binders.
package androidx.databinding;

public interface DataBindingComponent {
}
