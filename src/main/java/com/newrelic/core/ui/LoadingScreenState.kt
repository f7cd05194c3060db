package com.newrelic.core.ui

/**
 * State for LoadingScreen component
 */
enum class LoadingScreenState {
    /**
     * These are the four states LoadingScreen takes through LoadingScreenContent.
     */
    LOADING,
    
    ERROR,
    
    EMPTY,
    
    HAS_CONTENT
}
