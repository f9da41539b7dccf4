package base

/** A view model whose page can show dialogs; [isActive] is false once the page acts on a tap. */
abstract class BaseDialogViewModel<N>(navigator: N) : BaseViewModel<N>(navigator) {
    var isActive: Boolean = true
}
