package com.arindicatorview;

/**
 * Stand-in for the ARIndicatorView library, which no reachable registry serves. Only the type:
 * FoodNavFragment declares a field of it and calls nothing on it.
 */
public class ARIndicatorView {
}
