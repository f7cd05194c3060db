/*
 * Declares an empty class with no members, state or behavior.
 */
package com.newrelic.rpm.adapter;

class AgentAdapter$1 {}
