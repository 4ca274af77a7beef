/*
 * Drives a Titanium HTTP request for score data and reacts to its result. One class plays five
 * roles, picked by functionId. The no-argument instance (id 0) is the top-level script. Its body,
 * startRequests, builds HTTP clients, attaches handler instances with ids 1–4 as onload and
 * onerror, and sends a GET when a network is present. call routes each invocation by id. The
 * handlers parse the reply into the webview or report failures in an alert dialog. They resolve
 * names through the scope they were built in, so state such as actInd and webview is shared
 * through that scope.
 */
package org.appcelerator.generated;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class XHRStuff extends NativeFunction implements Script {

	/**
	 * Passed to each client's setTimeout in milliseconds, so 10000 gives each request ten seconds.
	 */
	private static Integer TIMEOUT_MS = Integer.valueOf(10000);
	/**
	 * Set on every handler to the top-level script instance that created it.
	 */
	private XHRStuff owner;

	/**
	 * Runs as the body of the top-level script (functionId 0). The result is the value of the
	 * final onerror assignment on o.
	 */
	private static Object startRequests(XHRStuff self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Sets up the script's top-level declarations in scope before any name below is read or
		// bound.
		ScriptRuntime.initScript(self, thisObj, cx, scope, false);
		// bind finds the object that already holds c. setName assigns the new client there, or on
		// the top-level scope when no object holds c yet.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "c"),
				OptRuntime.callProp0(
						ScriptRuntime.getObjectProp(
								ScriptRuntime.name(cx, scope, "Titanium"), "Network", cx, scope), "createHTTPClient",
						cx, scope), cx, scope, "c");
		// getPropFunctionAndThis saves the receiver in the context and lastStoredScriptable reads
		// it back. Java evaluates arguments left to right, so the read happens before any later
		// lookup can replace it.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.name(cx, scope, "c"), "setTimeout", cx, scope), ScriptRuntime.lastStoredScriptable(cx), 
				TIMEOUT_MS, cx, scope);
		{
			Object client = ScriptRuntime.name(cx, scope, "c");
			// Each handler is created in the current scope, which becomes its parent scope. The
			// handlers later resolve actInd, webview and JSON through it.
			XHRStuff handler = new XHRStuff(scope, cx, 1);
			handler.owner = self;
			{
				ScriptRuntime.setObjectProp(client, "onload", handler, cx);
			}
		}
		{
			Object client = ScriptRuntime.name(cx, scope, "c");
			XHRStuff handler = new XHRStuff(scope, cx, 2);
			handler.owner = self;
			{
				ScriptRuntime.setObjectProp(client, "onerror", handler, cx);
			}
		}
		// Loose equality via ScriptRuntime.eq. The request is opened and sent only when
		// networkType differs from NETWORK_NONE. Otherwise c keeps its handlers but never fires
		// them.
		if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(
				ScriptRuntime.getObjectProp(
						ScriptRuntime.name(cx, scope, "Titanium"), "Network", cx, scope), "networkType", cx, scope),
				ScriptRuntime.getObjectProp(
						ScriptRuntime.getObjectProp(
								ScriptRuntime.name(cx, scope, "Titanium"), "Network", cx, scope), "NETWORK_NONE", cx, scope))) {
			// Started before the request goes out. The load handlers hide actInd once a reply
			// arrives.
			OptRuntime.callName0("StartActInd", cx, scope);
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(
					ScriptRuntime.name(cx, scope, "c"), "open", cx, scope), ScriptRuntime.lastStoredScriptable(cx), 
					"GET", "http://livescores.example/NRL.php", cx, scope);
			// The body is an object literal whose values are the stored Login property, the
			// platform id and model, and the app version. The all-zero array marks each entry as a
			// plain data property.
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(
					ScriptRuntime.name(cx, scope, "c"), "send", cx, scope), ScriptRuntime.lastStoredScriptable(cx), 
					ScriptRuntime.newObjectLiteral(new Object[] { "Login", "DeviceID", "Model", "Version" },
							new Object[] {
							OptRuntime.call1(
									ScriptRuntime.getPropFunctionAndThis(
											ScriptRuntime.getObjectProp(
													ScriptRuntime.getObjectProp(
															ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), 
									"Login", cx, scope),
									ScriptRuntime.getObjectProp(
											ScriptRuntime.getObjectProp(
													ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "id", cx, scope),
													ScriptRuntime.getObjectProp(
															ScriptRuntime.getObjectProp(
																	ScriptRuntime.name(cx, scope, "Ti"), "Platform", cx, scope), "model", cx, scope),
																	ScriptRuntime.getObjectProp(
																			ScriptRuntime.getObjectProp(
																					ScriptRuntime.name(cx, scope, "Ti"), "App", cx, scope), "version", cx, scope) }, new int[] { 0, 0, 0, 0 }, cx, scope), cx, scope);
		}
		// Builds a second client under the name o with the same timeout and its own handler pair,
		// ids 3 and 4.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "o"),
				OptRuntime.callProp0(
						ScriptRuntime.getObjectProp(
								ScriptRuntime.name(cx, scope, "Titanium"), "Network", cx, scope), "createHTTPClient",
						cx, scope), cx, scope, "o");
		OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(
						ScriptRuntime.name(cx, scope, "o"), "setTimeout", cx, scope), ScriptRuntime.lastStoredScriptable(cx), 
				TIMEOUT_MS, cx, scope);
		{
			Object client = ScriptRuntime.name(cx, scope, "o");
			XHRStuff handler = new XHRStuff(scope, cx, 3);
			handler.owner = self;
			{
				ScriptRuntime.setObjectProp(client, "onload", handler, cx);
			}
		}
		{
			Object client = ScriptRuntime.name(cx, scope, "o");
			XHRStuff handler = new XHRStuff(scope, cx, 4);
			handler.owner = self;
			return ScriptRuntime.setObjectProp(
					client,
					"onerror", handler, cx);
		}
	}

	/**
	 * onload handler for c (id 1). The scope argument is ignored, and every name is resolved
	 * through the parent scope captured at construction.
	 */
	private static Object onScoresLoaded(XHRStuff self, Context cx, Scriptable scope, Scriptable thisObj,
			Object[] args) {
		Scriptable parent = self.getParentScope();
		OptRuntime.callProp0(ScriptRuntime.name(cx, parent, "actInd"), "hide", cx, parent);
		// thisObj is the object the handler was invoked on. Its responseText is parsed as JSON.
		Object returned = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.name(cx, parent, "JSON"), "parse", cx, parent), 
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, parent);
		// getObjectPropNoWarn reads Error without a missing-property warning. Because eq is loose,
		// an Error that is null also counts as no error.
		if (ScriptRuntime.eq(
				ScriptRuntime.getObjectPropNoWarn(returned, "Error", cx), ScriptRuntime.name(cx, parent, "undefined"))) {
			// GenerateTable's result becomes the webview URL, and reload then shows it. For
			// example, a reply of {"Round":3} has no Error, so it takes this branch with the mode
			// string "All".
			ScriptRuntime.setObjectProp(
					ScriptRuntime.name(cx, parent, "webview"), "url", OptRuntime.callName(new Object[] {
							returned,
							"All" }, "GenerateTable", cx, parent), cx);
			OptRuntime.callProp0(ScriptRuntime.name(cx, parent, "webview"), "reload", cx, parent);
		} else {
			// When Error is present, an alert titled Error shows "Error: " followed by that value.
			OptRuntime.callProp0(OptRuntime.call1(
					ScriptRuntime.getPropFunctionAndThis(
							ScriptRuntime.getObjectProp(
									ScriptRuntime.name(cx, parent, "Titanium"), "UI", cx, parent), "createAlertDialog", cx, parent), 
							ScriptRuntime.lastStoredScriptable(cx), 
							ScriptRuntime.newObjectLiteral(new Object[] { "title", "message" }, new Object[] {
									"Error",
									ScriptRuntime.add("Error: ", ScriptRuntime.getObjectProp(returned, "Error", cx, parent)) }, new int[] { 0, 0 }, cx, parent), cx, parent), 
									"show", cx, parent);
		}
		return Undefined.instance;
	}

	/**
	 * onerror handler for c (id 2). It shows the error property of its first argument in an alert.
	 */
	private static Object showScoresError(XHRStuff self, Context cx, Scriptable scope, Scriptable thisObj,
			Object[] args) {
		Scriptable parent = self.getParentScope();
		// padArguments fills a missing first argument with undefined. Reading error from undefined
		// then raises a TypeError instead of showing the dialog.
		Object error = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		OptRuntime.callProp0(
				OptRuntime.call1(
						ScriptRuntime.getPropFunctionAndThis(
								ScriptRuntime.getObjectProp(
										ScriptRuntime.name(cx, parent, "Ti"), "UI", cx, parent), "createAlertDialog", cx, parent), 
										ScriptRuntime.lastStoredScriptable(cx), 
										ScriptRuntime.newObjectLiteral(new Object[] { "title", "message" }, new Object[] {
												"Error",
												ScriptRuntime.add("Error: ", ScriptRuntime.getObjectProp(error, "error", cx, parent)) }, new int[] { 0, 0 }, cx, parent), cx, parent), 
												"show", cx, parent);
		return Undefined.instance;
	}

	/**
	 * onload handler for o (id 3). It follows the same path as onScoresLoaded, but builds the URL
	 * with GenerateOldTable and the mode string "Old".
	 */
	private static Object onOldScoresLoaded(XHRStuff self, Context cx, Scriptable scope, Scriptable thisObj,
			Object[] args) {
		Scriptable parent = self.getParentScope();
		OptRuntime.callProp0(ScriptRuntime.name(cx, parent, "actInd"), "hide", cx, parent);
		Object returned = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(
				ScriptRuntime.name(cx, parent, "JSON"), "parse", cx, parent), 
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "responseText",
						cx), cx, parent);
		if (ScriptRuntime.eq(
				ScriptRuntime.getObjectPropNoWarn(returned, "Error", cx), ScriptRuntime.name(cx, parent, "undefined"))) {
			ScriptRuntime.setObjectProp(
					ScriptRuntime.name(cx, parent, "webview"), "url",
					OptRuntime.callName(new Object[] {
							returned,
							"Old" }, "GenerateOldTable", cx, parent), cx);
			OptRuntime.callProp0(ScriptRuntime.name(cx, parent, "webview"), "reload", cx, parent);
		} else {
			OptRuntime.callProp0(OptRuntime.call1(
					ScriptRuntime.getPropFunctionAndThis(
							ScriptRuntime.getObjectProp(
									ScriptRuntime.name(cx, parent, "Titanium"), "UI", cx, parent), "createAlertDialog", cx, parent), 
									ScriptRuntime.lastStoredScriptable(cx), 
									ScriptRuntime.newObjectLiteral(new Object[] { "title", "message" }, new Object[] {
											"Error",
											ScriptRuntime.add("Error: ", ScriptRuntime.getObjectProp(returned, "Error", cx, parent)) }, new int[] { 0, 0 }, cx, parent), cx, parent), 
											"show", cx, parent);
		}
		return Undefined.instance;
	}

	/**
	 * onerror handler for o (id 4). It matches showScoresError, and a missing argument behaves the
	 * same way.
	 */
	private static Object showOldScoresError(XHRStuff self, Context cx, Scriptable scope, Scriptable thisObj,
			Object[] args) {
		Scriptable parent = self.getParentScope();
		Object error = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
		OptRuntime.callProp0(
				OptRuntime.call1(
						ScriptRuntime.getPropFunctionAndThis(
								ScriptRuntime.getObjectProp(
										ScriptRuntime.name(cx, parent, "Ti"), "UI", cx, parent), "createAlertDialog", cx, parent), 
										ScriptRuntime.lastStoredScriptable(cx), 
										ScriptRuntime.newObjectLiteral(new Object[] { "title", "message" }, new Object[] {
												"Error",
												ScriptRuntime.add("Error: ", ScriptRuntime.getObjectProp(error, "error", cx, parent)) }, new int[] { 0, 0 }, cx, parent), cx, parent), 
												"show", cx, parent);
		return Undefined.instance;
	}

	/**
	 * Selects the role of the instance. 0 is the top-level script and 1 to 4 are the four
	 * handlers.
	 */
	private int functionId;

	/**
	 * Used for the top-level script. It skips initScriptFunction, so it gets no parent scope here.
	 */
	public XHRStuff() {
		this.functionId = 0;
	}

	/**
	 * Ties the handler to parentScope through initScriptFunction. Any id outside 1–4 takes the
	 * same initialisation as id 1.
	 */
	public XHRStuff(Scriptable parentScope, Context cx, int functionId) {
		this.functionId = functionId;
		switch (functionId) {
		case 1: {
			initOnScoresLoadFunction(cx, parentScope);
			break;
		}
		case 2: {
			initScoresErrorFunction(cx, parentScope);
			break;
		}
		case 3: {
			initOldScoresLoadFunction(cx, parentScope);
			break;
		}
		case 4: {
			initOldScoresErrorFunction(cx, parentScope);
			break;
		}
		default:
			initOnScoresLoadFunction(cx, parentScope);
			break;
		}
	}

	private final void initOnScoresLoadFunction(Context cx, Scriptable parent) {
		initScriptFunction(cx, parent);
	}

	private final void initScoresErrorFunction(Context cx, Scriptable parent) {
		initScriptFunction(cx, parent);
	}

	private final void initOldScoresLoadFunction(Context cx, Scriptable parent) {
		initScriptFunction(cx, parent);
	}

	private final void initOldScoresErrorFunction(Context cx, Scriptable parent) {
		initScriptFunction(cx, parent);
	}

	/**
	 * Runs the top-level script through OptRuntime.main with the command-line arguments.
	 */
	public static void main(String[] args) {
		OptRuntime.main(new XHRStuff(), args);
	}

	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Without an active top call, doTopCall sets one up and calls back into this method, which
		// then takes the switch branch.
		if (ScriptRuntime.hasTopCall(cx)) {
			switch (functionId) {
			case 1:
				return onScoresLoaded(this, cx, scope, thisObj, args);
			case 2:
				return showScoresError(this, cx, scope, thisObj, args);
			case 3:
				return onOldScoresLoaded(this, cx, scope, thisObj, args);
			case 4:
				return showOldScoresError(this, cx, scope, thisObj, args);
			default:
				// Every id not in 1–4, including 0, runs the script body.
				return startRequests(this, cx, scope, thisObj, args);
			}
		}
		return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
	}

	@Override
	public final Object exec(Context cx, Scriptable scope) {
		// Runs the script with the scope as both scope and this. It passes null arguments, which
		// startRequests never reads.
		return call(cx, scope, scope, null);
	}

	@Override
	public String getFunctionName() {
		// Every role is anonymous, so the name is always empty.
		switch (functionId) {
		}
		return "";
	}

	@Override
	public int getLanguageVersion() {
		// 0 is Rhino's default language version.
		return 0;
	}

	@Override
	public int getParamAndVarCount() {
		// Each handler has one slot, Returned or e. The script body has two, c and o.
		switch (functionId) {
		case 1:
			return 1;
		case 2:
			return 1;
		case 3:
			return 1;
		case 4:
			return 1;
		}
		return 2;
	}

	@Override
	public int getParamCount() {
		// Only the error handlers declare a parameter, e. For the load handlers, Returned counts
		// as a variable, not a parameter.
		switch (functionId) {
		case 1:
			return 0;
		case 2:
			return 1;
		case 3:
			return 0;
		case 4:
			return 1;
		}
		return 0;
	}

	@Override
	public boolean getParamOrVarConst(int index) {
		switch (functionId) {
		case 1:
			switch (index) {
			}
			break;
		case 2:
			switch (index) {
			}
			break;
		case 3:
			switch (index) {
			}
			break;
		case 4:
			switch (index) {
			}
			break;
		default:
			switch (index) {
			}
			break;
		}
		return false;
	}

	@Override
	public String getParamOrVarName(int index) {
		// Handlers have a single slot, so their name ignores index. For the script body, index 1
		// gives o and any other index gives c.
		switch (functionId) {
		case 1:
			return "Returned";
		case 2:
			return "e";
		case 3:
			return "Returned";
		case 4:
			return "e";
		}
		switch (index) {
		case 1:
			return "o";
		}
		return "c";
	}
}
