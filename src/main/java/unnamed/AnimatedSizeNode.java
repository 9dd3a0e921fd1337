/*
 * Measures and places one child while a Transition moves it between enter and exit states. It
 * animates the child's size, an alignment offset and a slide offset, each derived from the size
 * and slide changes for each state. On every measure it latches an alignment for the running
 * transition and records the child's size on a lookahead pass. On a later pass it drives the three
 * deferred animations toward targets computed from that recorded size. The inner target classes
 * give each animation a function from state to packed value, and the two spec selectors pick a
 * motion spec per segment.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AnimatedSizeNode extends MeasuringNode {
    public Transition transition;
    public Transition.DeferredAnimation sizeAnim;
    public Transition.DeferredAnimation offsetAnim;
    public Transition.DeferredAnimation alphaAnim;
    public EnterData enterData;
    public ExitData exitData;
    public SizeTransform sizeTransform;
    /**
     * Set true by setLookaheadSize and cleared by onReset.
     */
    public boolean hasLookaheadSize;
    /**
     * Queried in measure outside the lookahead pass: when it returns true the animated path runs,
     * otherwise the child is laid out at its own size.
     */
    public Function0 isLookingAhead;
    /**
     * Alignment latched when the transition starts moving, and null while target and current state
     * match; measure is the only place that assigns it.
     */
    public Alignment alignment;
    /**
     * Chooses the spec for sizeAnim per segment.
     */
    public final UnaryFunction enterTransitionSpec = new SizeSpecSelector();
    /**
     * Chooses the slide spec per segment; measure passes it to alphaAnim.
     */
    public final UnaryFunction exitTransitionSpec = new SlideSpecSelector();
    /**
     * Size recorded by the lookahead pass. It holds the unset sentinel until then and again after
     * onReset, and in that case measure falls back to the child's measured size.
     */
    public long lookaheadSize = SizeSentinel.unset();
    public long lookaheadConstraints = ConstraintsUtil.createDefault(0, 0, 0, 0, 15, null);

    public AnimatedSizeNode(
            Transition transition,
            Transition.DeferredAnimation sizeAnim,
            Transition.DeferredAnimation offsetAnim,
            Transition.DeferredAnimation alphaAnim,
            EnterData enterData,
            ExitData exitData,
            Function0 isLookingAhead,
            SizeTransform sizeTransform
    ) {
        this.transition = transition;
        this.sizeAnim = sizeAnim;
        this.offsetAnim = offsetAnim;
        this.alphaAnim = alphaAnim;
        this.enterData = enterData;
        this.exitData = exitData;
        this.isLookingAhead = isLookingAhead;
        this.sizeTransform = sizeTransform;
    }

    /**
     * Picks the alignment of the side that is animating. During a PreEnter to Visible segment the
     * enter size change's alignment wins and the exit one is the fallback; in any other segment
     * the order is reversed. Returns null when neither side has a size change with an alignment.
     */
    public final Alignment resolveAlignment() {
        SizeChange change;
        Alignment alignment;
        if (transition.getSegment().isTransitioning(EnterExitState.PreEnter, EnterExitState.Visible)) {
            change = enterData.getData().getSizeChange();
            return (change == null || (alignment = change.getAlignment()) == null) ? (change = exitData.getData().getSizeChange()) == null ? null : change.getAlignment() : alignment;
        }

        change = exitData.getData().getSizeChange();
        if (change != null) {
            alignment = change.getAlignment();
            if (alignment != null) return alignment;
        }
        change = enterData.getData().getSizeChange();
        return change == null ? null : change.getAlignment();
    }

    public final EnterData getEnterData() {
        return enterData;
    }

    public final ExitData getExitData() {
        return exitData;
    }

    public final void setIsLookingAhead(Function0 function0) {
        isLookingAhead = function0;
    }

    public final void setEnterData(EnterData enterData) {
        this.enterData = enterData;
    }

    public final void setExitData(ExitData exitData) {
        this.exitData = exitData;
    }

    public final void setSizeTransform(SizeTransform sizeTransform) {
        this.sizeTransform = sizeTransform;
    }

    /**
     * Stores constraints, not a size; measure writes the size itself to lookaheadSize just before
     * calling this.
     */
    public final void setLookaheadSize(long constraints) {
        hasLookaheadSize = true;
        lookaheadConstraints = constraints;
    }

    public final void setOffsetAnim(Transition.DeferredAnimation deferredAnimation) {
        offsetAnim = deferredAnimation;
    }

    public final void setSizeAnim(Transition.DeferredAnimation deferredAnimation) {
        sizeAnim = deferredAnimation;
    }

    public final void setAlphaAnim(Transition.DeferredAnimation deferredAnimation) {
        alphaAnim = deferredAnimation;
    }

    public final void setTransition(Transition transition) {
        this.transition = transition;
    }

    /**
     * Target size for the size animation in the given state. PreEnter and PostExit apply the enter
     * or exit size function to the lookahead size. When that side has no size change or function,
     * the arrow case ends without returning and control reaches the final return, so the lookahead
     * size is used unchanged. Visible keeps the lookahead size.
     */
    public final long resolveSizeOffset(EnterExitState state, long lookaheadSize) {
        long offsetSize;
        SizeChange radius;
        switch (state) {
            case PreEnter -> {
                radius = enterData.getData().getSizeChange();
                if (radius != null) {
                    UnaryFunction offset = radius.getSizeFunction();
                    if (offset != null) {
                        offsetSize = ((PackedSize) offset.invoke(PackedSize.box(lookaheadSize))).unbox();
                        return offsetSize;
                    }
                }
            }
            case PostExit -> {
                radius = exitData.getData().getSizeChange();
                if (radius != null) {
                    UnaryFunction offset = radius.getSizeFunction();
                    if (offset != null) {
                        offsetSize = ((PackedSize) offset.invoke(PackedSize.box(lookaheadSize))).unbox();
                        return offsetSize;
                    }
                }
            }
            case Visible -> {
                offsetSize = lookaheadSize;
                return offsetSize;
            }
            // Any other state goes to noBranchMatched, with 0 as the value if that call returns.
            default -> {
                IllegalStateHelper.noBranchMatched();
                return 0L;
            }
        }
        return lookaheadSize;
    }

    /**
     * Slide offset for the given state: PreEnter gives the enter slide function applied to the
     * lookahead size, PostExit gives the exit one, and Visible gives zero. A side with no slide
     * change or function yields zero. Both functions run on every call, before the state is
     * checked.
     */
    public final long resolveAlphaOffset(EnterExitState state, long lookaheadSize) {
        long sizeValue;
        UnaryFunction alpha;
        SlideChange enterSlide = enterData.getData().getSlideChange();
        if (enterSlide != null && (alpha = enterSlide.getOffsetFunction()) != null) {
            sizeValue = ((PackedOffset) alpha.invoke(PackedSize.box(lookaheadSize))).unbox();
        } else {
            sizeValue = PackedOffset.Companion.getZero();
        }

        SlideChange exitSlide = exitData.getData().getSlideChange();
        long exitAlpha;
        if (exitSlide != null && (alpha = exitSlide.getOffsetFunction()) != null) {
            exitAlpha = ((PackedOffset) alpha.invoke(PackedSize.box(lookaheadSize))).unbox();
        } else {
            exitAlpha = PackedOffset.Companion.getZero();
        }
        switch (state) {
            case PreEnter -> {
                return sizeValue;
            }
            case PostExit -> {
                return exitAlpha;
            }
            case Visible -> {
                return PackedOffset.Companion.getZero();
            }
            default -> {
                IllegalStateHelper.noBranchMatched();
                return 0L;
            }
        }
    }

    /**
     * Extra offset that moves exiting content from the latched alignment to the currently resolved
     * one. It is zero when either alignment is missing or both are equal, and zero for Visible and
     * PreEnter. For PostExit the exit size function gives the target size, both alignments place
     * it inside the lookahead size, and the result is the resolved alignment's position minus the
     * latched one's.
     */
    public final long resolveSizeValue(EnterExitState state, long lookaheadSize) {
        SizeChange radius;
        UnaryFunction sizeValue;
        if(alignment == null
                || resolveAlignment() == null
                || Intrinsics.areEqual(alignment, resolveAlignment())) {
            return PackedOffset.Companion.getZero();
        }

        return switch (state) {
            case Visible, PreEnter -> PackedOffset.Companion.getZero();
            case PostExit -> {
                radius = exitData.getData().getSizeChange();
                if (radius != null) {
                    sizeValue = radius.getSizeFunction();
                    long offset = ((PackedSize) sizeValue.invoke(PackedSize.box(lookaheadSize))).unbox();
                    Alignment resolvedAlignment = resolveAlignment();
                    Direction layoutDirection = Direction.Ltr;
                    long exitOffset = resolvedAlignment.align(lookaheadSize, offset, layoutDirection);
                    long enterOffset = alignment.align(lookaheadSize, offset, layoutDirection);
                    yield PackedOffset.subtract(exitOffset, enterOffset);
                }
                yield PackedOffset.Companion.getZero();
            }
            default -> {
                IllegalStateHelper.noBranchMatched();
                yield 0L;
            }
        };
    }

    /**
     * Handles three kinds of pass. A lookahead pass measures the child, records its size and
     * reports that size. A later pass with isLookingAhead true runs the animations and lays out at
     * the animated size clamped to the constraints. Any other pass lays the child out at its own
     * size at the origin.
     */
    @Override
    public MeasureOutcome measure(MeasureContext scope, MeasurableItem measurable, long constraints) {
        Object targetState = transition.getTargetState();
        Object currentState = transition.getCurrentState();
        AnimatedValue sizeValue = null;
        // The alignment is latched once per transition: it is cleared when the transition is
        // settled and resolved only while still null, so later changes to the size-change data do
        // not move it mid-transition. With no alignment on either side, the default one is used.
        if (targetState == currentState) {
            this.alignment = null;
        } else if (alignment == null) {
            Alignment resolvedAlignment = this.resolveAlignment();
            this.alignment = resolvedAlignment != null ? resolvedAlignment : Alignment.Companion.getDefault();
        }

        if(scope.isLookingAhead()) {
            Placeable placeable = measurable.measure(constraints);
            // Width goes in the high 32 bits and height in the low 32; masking the height keeps a
            // negative value from sign-extending over the width. For 100 by 40 the packed value is
            // 100<<32 | 40, and the shift and mask in the return below give back 100 and 40.
            long size = PackedSize.from((long)placeable.getWidth() << 32 | (long)placeable.getHeight() & 4294967295L);
            lookaheadSize = size;
            // Records this pass's constraints and marks the lookahead size as set.
            setLookaheadSize(constraints);
            return MeasureContext.layoutDefault(scope, (int)(size >> 32), (int)(size & 4294967295L), null, new PlaceFixed(placeable), 4, null);
        }

        if((Boolean)isLookingAhead.invoke()) {
            UnaryFunction layerBlock = sizeTransform.getLayerBlock();
            Placeable placeable = measurable.measure(constraints);
            long size = PackedSize.from((long)placeable.getWidth() << 32 | (long)placeable.getHeight() & 4294967295L);
            // Target for all three animations: the lookahead size when one was recorded, otherwise
            // this pass's measured size, as after onReset.
            long animatedSize = SizeSentinel.isSet(lookaheadSize) ? lookaheadSize : size;
            if(sizeAnim != null) {
                sizeValue = sizeAnim.animate(enterTransitionSpec, new SizeTarget(animatedSize));
            }

            // Layout size is the animated size when sizeAnim exists, otherwise the measured size,
            // clamped into the incoming constraints.
            long measuredSize = ConstraintsUtil.constrain(constraints, (sizeValue != null ? ((PackedSize)sizeValue.getValue()).unbox() : size));
            long offset = PackedOffset.Companion.getZero();
            if(offsetAnim != null) {
                AnimatedValue offsetValue = offsetAnim.animate(EmptyTransitionSpec.INSTANCE, new OffsetTarget(animatedSize));
                if(offsetValue != null) {
                    offset = ((PackedOffset)offsetValue.getValue()).unbox();
                }
            }

            long offsetSize = PackedOffset.Companion.getZero();
            if(alphaAnim != null) {
                AnimatedValue alphaValue = alphaAnim.animate(exitTransitionSpec, new AlphaTarget(animatedSize));
                if(alphaValue != null) {
                    offsetSize = ((PackedOffset)alphaValue.getValue()).unbox();
                }
            }

            Alignment alignment = this.alignment;
            // Offset of the target size within the layout size under the latched alignment; zero
            // when none is latched.
            long alignOffset = alignment != null ? alignment.align(animatedSize, measuredSize, Direction.Ltr) : PackedOffset.Companion.getZero();
            // The slide offset from alphaAnim is added here, while the offsetAnim value is passed
            // separately; PlaceOffset sums both when placing.
            long totalOffset = PackedOffset.add(alignOffset, offsetSize);
            return MeasureContext.layoutDefault(scope, (int)(measuredSize >> 32), (int)(measuredSize & 4294967295L), null, new PlaceOffset(placeable, totalOffset, offset, layerBlock), 4, null);
        }

        Placeable placeable = measurable.measure(constraints);
        int width = placeable.getWidth();
        int height = placeable.getHeight();
        return MeasureContext.layoutDefault(scope, width, height, null, new PlaceAtOrigin(placeable), 4, null);
    }

    /**
     * Forgets the lookahead size, so animated passes fall back to the measured size until a new
     * lookahead pass runs.
     */
    @Override
    public void onReset() {
        super.onReset();
        hasLookaheadSize = false;
        lookaheadSize = SizeSentinel.unset();
    }

    /**
     * Maps a segment to the size animation's spec. Entering uses the enter size change's spec and
     * exiting uses the exit one's; any other segment, or a side without a spec, gets the default
     * size spec.
     */
    public final class SizeSpecSelector extends ArityLambda implements UnaryFunction {
        public SizeSpecSelector() {
            super(1);
        }

        public final MotionSpec invoke(Transition.Segment segment) {
            MotionSpec spec = null;
            if (segment.isTransitioning(EnterExitState.PreEnter, EnterExitState.Visible)) {
                SizeChange change = AnimatedSizeNode.this.getEnterData().getData().getSizeChange();
                if (change != null) {
                    spec = change.getAnimationSpec();
                }
            } else if (segment.isTransitioning(EnterExitState.Visible, EnterExitState.PostExit)) {
                SizeChange change = AnimatedSizeNode.this.getExitData().getData().getSizeChange();
                if (change != null) {
                    spec = change.getAnimationSpec();
                }
            } else {
                spec = DefaultSpecs.sizeSpec();
            }
            if (spec == null) {
                return DefaultSpecs.sizeSpec();
            }
            return spec;
        }

        @Override
        public Object invoke(Object object) {
            return invoke((Transition.Segment) object);
        }
    }

    /**
     * Maps a segment to the slide spec in the same way, using slide changes; every missing case
     * yields the default offset spec.
     */
    public final class SlideSpecSelector extends ArityLambda implements UnaryFunction {
        public SlideSpecSelector() {
            super(1);
        }

        public final MotionSpec invoke(Transition.Segment segment) {
            if (segment.isTransitioning(EnterExitState.PreEnter, EnterExitState.Visible)) {
                AnimatedSizeNode imSorry = AnimatedSizeNode.this;
                SlideChange iamSorry = imSorry.getEnterData().getData().getSlideChange();
                if (iamSorry != null) {
                    MotionSpec wtfIsThis = iamSorry.getAnimationSpec();
                    if (wtfIsThis != null) return wtfIsThis;
                }
                return DefaultSpecs.offsetSpec();
            }

            if (segment.isTransitioning(EnterExitState.Visible, EnterExitState.PostExit)) {
                AnimatedSizeNode imSorry = AnimatedSizeNode.this;
                SlideChange iamSorry = imSorry.getExitData().getData().getSlideChange();
                if (iamSorry != null) {
                    MotionSpec wtfIsThis = iamSorry.getAnimationSpec();
                    if (wtfIsThis != null) return wtfIsThis;
                    return DefaultSpecs.offsetSpec();
                }
            }
            return DefaultSpecs.offsetSpec();
        }

        @Override
        public Object invoke(Object object) {
            return invoke((Transition.Segment) object);
        }
    }

    /**
     * Target function for offsetAnim: for each state it returns resolveSizeValue on the size
     * captured at construction, boxed as an offset.
     */
    public final class OffsetTarget extends ArityLambda implements UnaryFunction {
        private final long offset;

        public OffsetTarget(long offset) {
            super(1);
            this.offset = offset;
        }

        public final long compute(EnterExitState state) {
            return AnimatedSizeNode.this.resolveSizeValue(state, offset);
        }

        public Object invoke(Object object) {
            return PackedOffset.box(compute((EnterExitState)object));
        }
    }

    /**
     * Target function for sizeAnim: for each state it returns resolveSizeOffset on the captured
     * size, boxed as a size.
     */
    public final class SizeTarget extends ArityLambda implements UnaryFunction {
        private final long currentState;

        public SizeTarget(long currentState) {
            super(1);
            this.currentState = currentState;
        }

        public final long compute(EnterExitState state) {
            return AnimatedSizeNode.this.resolveSizeOffset(state, currentState);
        }

        public Object invoke(Object object) {
            return PackedSize.box(compute((EnterExitState)object));
        }
    }

    /**
     * Target function for alphaAnim: for each state it returns resolveAlphaOffset on the captured
     * size, boxed as an offset.
     */
    public final class AlphaTarget extends ArityLambda implements UnaryFunction {
        private final long currentState;

        public AlphaTarget(long currentState) {
            super(1);
            this.currentState = currentState;
        }

        public final long compute(EnterExitState state) {
            return AnimatedSizeNode.this.resolveAlphaOffset(state, currentState);
        }

        public Object invoke(Object object) {
            return PackedOffset.box(compute((EnterExitState)object));
        }
    }
}
