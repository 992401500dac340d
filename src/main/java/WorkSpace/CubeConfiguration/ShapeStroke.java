package WorkSpace.CubeConfiguration;

import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;

/**
 * Strokes a path as a row of the given shapes, taken in turn and placed every advance units
 * along it, each turned to the path's direction. The connectors between joined tables are drawn
 * with it.
 */
public class ShapeStroke implements Stroke {

    private final Shape[] shapes;
    private final float advance;

    public ShapeStroke(Shape[] shapes, float advance) {
        this.advance = advance;
        this.shapes = new Shape[shapes.length];
        // Each shape is centred on the origin, so it sits on the path.
        for (int i = 0; i < shapes.length; i++) {
            Rectangle2D bounds = shapes[i].getBounds2D();
            this.shapes[i] = AffineTransform.getTranslateInstance(-bounds.getCenterX(), -bounds.getCenterY()).createTransformedShape(shapes[i]);
        }
    }

    @Override
    public Shape createStrokedShape(Shape path) {
        GeneralPath result = new GeneralPath();
        PathIterator it = path.getPathIterator(null, 1);
        float[] point = new float[6];
        float startX = 0, startY = 0, lastX = 0, lastY = 0;
        float next = 0;
        int current = 0;
        while (!it.isDone()) {
            int type = it.currentSegment(point);
            if (type == PathIterator.SEG_MOVETO) {
                startX = lastX = point[0];
                startY = lastY = point[1];
                next = 0;
            } else {
                if (type == PathIterator.SEG_CLOSE) {
                    point[0] = startX;
                    point[1] = startY;
                }
                float dx = point[0] - lastX, dy = point[1] - lastY;
                float length = (float) Math.sqrt(dx * dx + dy * dy);
                double angle = Math.atan2(dy, dx);
                // Places the shapes that fall on this segment, carrying the rest to the next one.
                while (next <= length && shapes.length > 0) {
                    AffineTransform at = AffineTransform.getTranslateInstance(lastX + dx * next / length, lastY + dy * next / length);
                    at.rotate(angle);
                    result.append(at.createTransformedShape(shapes[current]), false);
                    current = (current + 1) % shapes.length;
                    next += advance;
                }
                next -= length;
                lastX = point[0];
                lastY = point[1];
            }
            it.next();
        }
        return result;
    }
}
