// Stand-in for the androidx.databinding runtime (not served): the type a data-binding mapper returns.
package androidx.databinding;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
}
