package viewmodel

// Another name for the app's view model (BelriTecDetailPreviewEffect names it so)
typealias AppViewModel = app.viewmodel.MainViewModel
