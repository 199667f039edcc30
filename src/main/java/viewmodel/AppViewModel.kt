package viewmodel

// Another name for the app's view model (BelriTecDetailEffect2 names it so)
typealias AppViewModel = app.viewmodel.MainViewModel
