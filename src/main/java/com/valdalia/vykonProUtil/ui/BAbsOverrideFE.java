/*
 * Edits a BAbsOverride in Workbench. doLoadValue keeps the override, reads its maximum override
 * duration and calls build, which lays out a two-column grid: a value editor only when the
 * override has a "value" slot, then an expire-time editor whose facets may cap the end time. The
 * editors are then loaded from the "value" and "expireTime" slots. doSaveValue writes both editors
 * back into that same override object, so a load must come before any save. Each child editor's
 * modified and action events are relayed to this editor.
 */
package com.valdalia.vykonProUtil.ui;

import com.valdalia.vykonProUtil.points.BAbsOverride;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * A UI Field Editor for {@link com.valdalia.vykonProUtil.points.BAbsOverride}.
 * <p/>
 * Shows an editor for the override value, if there is one, and an editor for the expire time.
 */
public class BAbsOverrideFE extends BWbFieldEditor{

    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE;
    static final Lexicon lex;

    protected void doLoadValue(BObject object, Context context) {
        override = (BAbsOverride) object;
        duration = override.getMaxOverrideDuration();
        build(duration);
        // durationEditorFacets is passed as the load context so the expire-time editor applies the
        // min, showSeconds and any max facet chosen in build.
        if (durField != null) durField.loadValue(override.get("expireTime"), durationEditorFacets);
		if (valField != null) valField.loadValue(override.get("value"), context);
    }

    protected BObject doSaveValue(BObject bObject, Context context) throws Exception {
        // durField is only created by build, so this relies on doLoadValue having run first.
        override.setExpireTime((BAbsTime) durField.saveValue());
		if (valField != null) {
			override.set("value", (BValue) valField.saveValue());
		}
		return override;
    }

    /**
     * Create and layout the UI.
     */
    void build(BRelTime duration)
    {
        BGridPane content = new BGridPane(2);
        content.setColumnGap(10);

		BValue val = override.get("value");
		if (val != null) {
			valField = makeFor(val);
			content.add(null, new BLabel(lex.getText("override.value")));
			content.add(null, valField);
			linkTo(null, valField, pluginModified, setModified);
			linkTo(null, valField, actionPerformed, actionPerformed);
		}

        // A default duration adds no cap, so the facets from the constructor (min 0, no seconds)
        // stay in effect.
        if (duration != BRelTime.DEFAULT) {
            BAbsTime startTime = Clock.time();
            BAbsTime endTime = startTime.add(duration);
            // Only a positive duration passes this test: at 10:00 with a 2 hour duration, the max
            // facet becomes 12:00; a zero or negative duration leaves the facets unchanged.
            if (endTime.isAfter(startTime)) {
                durationEditorFacets = BFacets.make("min", BRelTime.make(0), "showSeconds", BBoolean.FALSE, "max", endTime);
            }
        }

        durField = makeFor((BAbsTime) override.get("expireTime"), durationEditorFacets);
        linkTo(null, durField, pluginModified, setModified);
        linkTo(null, durField, actionPerformed, actionPerformed);

        content.add(null, new BLabel(lex.getText("override.end")));
        content.add(null, durField);

        setContent(content);
    }
    ////////////////////////////////////////////////////////////
    // Private and Protected interface
    ////////////////////////////////////////////////////////////

    private final void initFields()
    {
        // Starting facets: minimum 0 and seconds hidden; build may replace them with a set that
        // also has a max.
        durationEditorFacets = BFacets.make("min", BRelTime.make(0), "showSeconds", BBoolean.FALSE);
    }

    public BAbsOverrideFE()
    {
        initFields();
    }

    ////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////

    Context durationEditorFacets;
    BAbsOverride override;
    BRelTime duration;
    BWbFieldEditor valField;
    BWbFieldEditor durField;

    ////////////////////////////////////////////////////////////
    // Attributes
    ////////////////////////////////////////////////////////////
	static
	{
		TYPE = Sys.loadType(BAbsOverrideFE.class);
		lex = Lexicon.make("vykonProUtil");
	}
}
