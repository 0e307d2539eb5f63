/*
 * Receives path segments as lines, curves with a control and end point, and arcs given by a point
 * and radius.
 */
package unnamed;

public interface PathSegmentSink {

  void addLine(float x, float y);

  void addCurve(float ctrl_x, float ctrl_y, float end_x, float end_y);

  void addArc(float print_x, float print_y, float radius);

}
