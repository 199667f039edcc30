package app.ui.switches
