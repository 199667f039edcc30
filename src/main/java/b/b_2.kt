package b

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

// ViewModel.viewModelScope under its obfuscated name
object b_2 {
    fun p(viewModel: ViewModel) = viewModel.viewModelScope
}
