/*
 * Records a tree of nested route segments when built from a RouteCall and a list, and otherwise
 * only holds four views. begin pushes a segment onto a stack. end pops it, checks it against its
 * arguments, stores the result and attaches it either as the finished top-level trace in current
 * or as a child of the segment below it. Calls must nest like brackets, with each end matching the
 * latest unmatched begin.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import calls.RouteCall;

import collections.ListUtils;

import com.google.android.material.button.MaterialButton;

import app.utils.CommonUtils;

import jvm.Intrinsics;

import routing.Route;
import routing.RouteResult;
import routing.RouteSegment;

import util.ArrayStack;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class RouteTracer {

    public final int kind;
    public final Object call;
    public final Object stack;
    public Object current;

    public RouteTracer(@NonNull final LinearLayout root, @NonNull final MaterialButton leftButton,
                       @NonNull final MaterialButton rightButton, @NonNull final ImageView center) {
        // begin, end and attachSegment cast stack to ArrayStack, so they work only on the form
        // built by the second constructor.
        this.kind = 0;
        this.call = root;
        this.list = leftButton;
        this.stack = rightButton;
        this.current = center;
    }

    public RouteTracer(RouteCall call, List list) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(call, "call");
        this.call = call;
        this.list = list;
        this.stack = new ArrayStack();
    }

    public final void begin(Route unit, int segmentIndex) {
        ArrayStack segments = (ArrayStack) this.stack;
        RouteSegment segment = new RouteSegment(unit, segmentIndex);
        ((ArrayList) segments.items).add(segment);
    }

    public final void end(Route unit, int segmentIndex, RouteResult result) {
        ArrayStack segments = (ArrayStack) this.stack;
        if (((ArrayList) segments.items).isEmpty()) {
            throw new NoSuchElementException("Unable to pop an element from empty stack");
        }
        ArrayList items = (ArrayList) segments.items;
        // Example: begin(A,0), begin(B,1), end(B,1) pops B and attaches it under A. A later
        // end(A,0) pops A and leaves the stack empty, so A becomes current.
        RouteSegment segment = (RouteSegment) items.remove(CommonUtils.lastIndex(items));
        if (!Intrinsics.areEqual(segment.route, unit)) {
            throw new IllegalArgumentException("end should be called for the same route as begin".toString());
        }
        if (segment.segmentIndex != segmentIndex) {
            throw new IllegalArgumentException("end should be called for the same segmentIndex as begin".toString());
        }
        segment.result = result;
        attachSegment(segment);
    }

    public final void attachSegment(final RouteSegment segment) {
        // Emptiness is checked after end has already popped, so an empty stack means the segment
        // had no enclosing begin.
        if (((ArrayList) ((ArrayStack) this.stack).items).isEmpty()) {
            current = segment;
        } else {
            ArrayStack segments = (ArrayStack) this.stack;
            if (((ArrayList) segments.items).isEmpty()) {
                throw new NoSuchElementException("Unable to peek an element into empty stack");
            }
            RouteSegment parent = (RouteSegment) ListUtils.last((ArrayList) segments.items);
            Objects.requireNonNull(parent);
            ArrayList children = parent.children;
            if (children == null) {
                // Children lists are created on first use, so a leaf segment keeps children null.
                children = new ArrayList<>();
                parent.children = children;
            }
            children.add(segment);
        }
    }

    @NonNull
    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return super.toString();
            default:
                return Intrinsics.stringPlus("Trace for ", (List) list);
        }
    }

    public final Object list;
}
