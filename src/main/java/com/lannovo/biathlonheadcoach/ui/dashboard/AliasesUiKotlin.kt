package com.lannovo.biathlonheadcoach.ui.dashboard

// The dashboard ViewModel under the name EmitUnder25Flow extends (notes/design.md §3).
typealias DashboardViewModel = app.competition.TeamMembersViewModel
