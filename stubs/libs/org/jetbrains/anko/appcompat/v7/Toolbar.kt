// Stand-in for Anko appcompat-v7 commons (org.jetbrains.anko.appcompat.v7.titleResource), typed here on the
// androidx Toolbar the app uses. Not served by Maven Central here.
package org.jetbrains.anko.appcompat.v7

import androidx.appcompat.widget.Toolbar

var Toolbar.titleResource: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("'titleResource' property does not have a getter")
    set(v) = setTitle(v)
