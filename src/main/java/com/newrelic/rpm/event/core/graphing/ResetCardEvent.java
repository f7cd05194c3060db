package com.newrelic.rpm.event.core.graphing;

/**
 * Simple event that prompts a card reset
 */
public class ResetCardEvent {}
