// Replaces org.koin.android.viewmodel.dsl.viewModel (koin-android-viewmodel, built only on the old
// support library, so unusable here). A small stand-in written from the app's callers (AppModule.kt):
// the old name hands on to org.koin.androidx.viewmodel.dsl.viewModel of koin-androidx-viewmodel 2.2.3.
package org.koin.android.viewmodel.dsl

import androidx.lifecycle.ViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.dsl.viewModel as koinViewModel

/**
 * Unlike Koin's own viewModel, takes no qualifier or override flag.
 */
inline fun <reified T : ViewModel> Module.viewModel(
    noinline definition: Scope.(DefinitionParameters) -> T
): BeanDefinition<T> = koinViewModel(definition = definition)
