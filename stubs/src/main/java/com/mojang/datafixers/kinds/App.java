// Stand-in for DataFixerUpper's com.mojang.datafixers.kinds.App: a type applied to a type constructor.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
