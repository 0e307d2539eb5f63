// Stand-in for MPAndroidChart (com.github.mikephil.charting): the description text of a chart (this stand-in draws none).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
