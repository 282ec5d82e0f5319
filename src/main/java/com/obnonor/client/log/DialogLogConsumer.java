/*
 * Shows log events of type 4 or Log.ERROR in a dialog built from an XML template. init must run
 * first with a ClientSession: it loads and parses the template, keeps the text area and root
 * elements, registers this object as an mco and builds the dialog component. log then sends each
 * message to addMessageInternal on the UI update thread, which appends it to the text area and
 * makes the dialog visible. unload clears the shared fields, after which queued messages are
 * dropped.
 */
package com.obnonor.client.log;

import com.obnonor.client.ClientSession;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.mco.AbstractMco;
import com.obnonor.client.netservice.HttpResponse;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.util.Log;
import com.obnonor.util.LogConsumer;
import com.obnonor.util.LogEvent;
import com.obnonor.xml.Document;
import com.obnonor.xml.Element;
import com.obnonor.xml.ParserFactory;
import com.obnonor.xml.xpath.XPathFactory;

import unnamed.LogDialog;
import unnamed.RootPaneFactory;

public class DialogLogConsumer extends AbstractMco implements LogConsumer {
	private Element _textArea, _dialog;
	private LogDialog _nDialog;
	private ClientSession _session;

	public DialogLogConsumer() {
	}

	public void init(Object o) {
		if (o instanceof ClientSession) {
			_session = (ClientSession) o;
			try {
				// A failure is handed on, so the caller reports it and does not register this
				// consumer with fields left null.
				HttpResponse response = _session.getRequestService().retrieve("Obnonor/errorDialogs/dialogLogConsumer.xml");
				String content = new String(response.getContent(), "UTF8");
				Document doc = ParserFactory.getParser().parseXml(content);
				_textArea = XPathFactory.createXPath("//textArea").evaluateAsElement(doc);
				_dialog = doc.getRootElement();
				doc.addStructureChangeListener(_session.getUiContentHandler());
				_session.getMcoContainer().addMco("dialogLogConsumer", this);
				// The UI content handler listens to the template document only while parseChild
				// builds the component tree for the root element.
				AbstractTagImpl abs = _session.getUiContentHandler().parseChild(_dialog);
				doc.removeStructureChangeListener(_session.getUiContentHandler());
				// The cast expects the root element's handler to be an AwtComponentBridge holding
				// a LogDialog; any other type throws, and the catch below rethrows it.
				_nDialog = (LogDialog) ((AwtComponentBridge) abs).getUiComponent();
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		}
	}

	public void log(LogEvent e) {
		if (e.getType() == 4 || e.getType() == Log.ERROR) {
			addMessage(e.toString());
		}
	}

	public void unload() {
		_session = null;
		_nDialog = null;
		_dialog = null;
		_textArea = null;
	}

	public void destroy() {
	}

	private String getText() {
		return _textArea.getFirstTextChild();
	}

	private void setText(String s) {
		// escape the text before storing it in the ui document
		String temp = _session.getUiContentHandler().getResolverRegistry().escapeString(s);
		// Changes to the ui document are made while holding its DOM synchronization object.
		synchronized (_session.getDocumentRegistry().getUiDocument().getDomSynchronizationObject()) {
			_textArea.setFirstTextChild(temp);
		}
	}

	public void onClear() {
		setText("");
	}

	public void onClose() {
		synchronized (_session.getDocumentRegistry().getUiDocument().getDomSynchronizationObject()) {
			_dialog.setAttribute("visible", "false");
		}
	}

	private void addMessage(final String s) {
		// Other threads queue the update with invokeLater rather than touching the document
		// directly.
		if (_session.getUiUpdateQueue().isUiUpdateThread()) {
			addMessageInternal(s);
		} else {
			_session.getUiUpdateQueue().invokeLater(new Thread(new Runnable() {
				public void run() {
					addMessageInternal(s);
				}
			}));
		}
	}

	void addMessageInternal(String s) {
		// _session is null once unload has run, so messages still in the queue are dropped.
		if (_session == null) {
			return;
		}
		String text = getText();
		if (text == null) {
			setText(s);
		} else {
			// For example, existing text "A" and message "B" give "A\n\n\nB".
			text += "\n\n\n" + s;
			setText(text);
		}
		// The dialog is attached on the first message; with no root pane its parent stays null, so
		// the next message tries again.
		if (_nDialog.getParent() == null) {
			RootPaneFactory rootPane = ((ClientSessionImpl) _session).getClientContainer().getRootPane();
			if (rootPane != null) {
				rootPane.addDialog(_nDialog);
				((ClientSessionImpl) _session).getClientContainer().setExceptionDialog(_nDialog);
			}
		}
		synchronized (_session.getDocumentRegistry().findDocument("ui").getDomSynchronizationObject()) {
			_dialog.setAttribute("visible", "true");
		}
	}
}
