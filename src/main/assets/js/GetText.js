/*
 * Word taps in the browser tab. WebContainer injects this file when a page starts, so it listens at
 * document level and works on whatever the page builds later.
 *
 * Page to app (JsWebViewReaderInterface):
 *   selection(text, nodeIndex, index, x, y)   a tap on a character: the text of the tapped text
 *                                             node, the node's index among the page's text nodes,
 *                                             the tapped character's index in that text and the
 *                                             tap point in page coordinates (all as strings).
 *   getHighLightRect(left, top, width, height)  the highlighted line's box in page coordinates.
 *   isLinkEnable()                            the link switch as it stands when the script starts.
 * App to page:
 *   highlight(x, y, first, length, nodeIndex)  marks text[first, first + length) of that text node
 *                                             and reports its box (the line at the tap point).
 *   clearHighlights()                         removes the mark.
 *   enableAnchorLink(bool)                    true: a tap on a link follows it; false: a tap on a
 *                                             link looks up the word and the link is not followed.
 */
(function () {
    if (window.__wwGetTextInstalled) {
        return;
    }
    window.__wwGetTextInstalled = true;

    var HIGHLIGHT_CLASS = 'ww-get-text-highlight';
    var linkEnabled = false;
    try {
        linkEnabled = !!JsWebViewReaderInterface.isLinkEnable();
    } catch (e) {
    }

    // Every text node under the body, in document order; selection and highlight use the same list.
    function textNodes() {
        var list = [];
        var root = document.body || document.documentElement;
        if (!root) {
            return list;
        }
        var walker = document.createTreeWalker(root, NodeFilter.SHOW_TEXT, null, false);
        var node;
        while ((node = walker.nextNode())) {
            list.push(node);
        }
        return list;
    }

    function closestLink(node) {
        for (var n = node; n && n !== document; n = n.parentNode) {
            if (n.nodeType === 1 && n.nodeName.toLowerCase() === 'a' && n.hasAttribute('href')) {
                return n;
            }
        }
        return null;
    }

    function isEditable(node) {
        for (var n = node; n && n.nodeType === 1; n = n.parentNode) {
            var name = n.nodeName.toLowerCase();
            if (name === 'input' || name === 'textarea' || name === 'select' || n.isContentEditable) {
                return true;
            }
        }
        return false;
    }

    // The caret (text node and offset) nearest to a point in viewport coordinates.
    function caretAt(clientX, clientY) {
        if (document.caretRangeFromPoint) {
            var range = document.caretRangeFromPoint(clientX, clientY);
            if (range) {
                return {node: range.startContainer, offset: range.startOffset};
            }
        } else if (document.caretPositionFromPoint) {
            var position = document.caretPositionFromPoint(clientX, clientY);
            if (position) {
                return {node: position.offsetNode, offset: position.offset};
            }
        }
        return null;
    }

    function contains(rect, x, y) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    // The index of the character under the point: the one after the caret, or the one before it
    // when the tap fell on the right half of that character; -1 when the point is on no character.
    function charIndexAt(node, offset, clientX, clientY) {
        var length = node.nodeValue.length;
        var candidates = [offset, offset - 1];
        var range = document.createRange();
        for (var i = 0; i < candidates.length; i++) {
            var index = candidates[i];
            if (index < 0 || index >= length) {
                continue;
            }
            range.setStart(node, index);
            range.setEnd(node, index + 1);
            var rects = range.getClientRects();
            for (var j = 0; j < rects.length; j++) {
                if (contains(rects[j], clientX, clientY)) {
                    return index;
                }
            }
        }
        return -1;
    }

    function clearHighlights() {
        var spans = document.querySelectorAll('span.' + HIGHLIGHT_CLASS);
        for (var i = 0; i < spans.length; i++) {
            var span = spans[i];
            var parent = span.parentNode;
            if (!parent) {
                continue;
            }
            // Put the text back as one node, joined with the pieces highlight() split off, so the
            // page's text nodes count as they did before.
            var text = document.createTextNode(span.textContent);
            parent.replaceChild(text, span);
            var previous = text.previousSibling;
            if (previous && previous.nodeType === 3) {
                previous.appendData(text.nodeValue);
                parent.removeChild(text);
                text = previous;
            }
            var next = text.nextSibling;
            if (next && next.nodeType === 3) {
                text.appendData(next.nodeValue);
                parent.removeChild(next);
            }
        }
    }

    function highlight(x, y, first, length, nodeIndex) {
        clearHighlights();
        var node = textNodes()[nodeIndex];
        if (!node) {
            return;
        }
        var text = node.nodeValue;
        var start = Math.max(0, Math.min(first, text.length));
        var end = Math.min(text.length, start + length);
        if (end <= start) {
            return;
        }
        var range = document.createRange();
        range.setStart(node, start);
        range.setEnd(node, end);
        var span = document.createElement('span');
        span.className = HIGHLIGHT_CLASS;
        span.style.backgroundColor = 'rgba(255, 213, 79, 0.6)';
        span.style.borderRadius = '2px';
        range.surroundContents(span);

        // A marked sentence may wrap: report the line under the tap, else the whole box.
        var clientX = x - window.pageXOffset;
        var clientY = y - window.pageYOffset;
        var rects = span.getClientRects();
        var box = span.getBoundingClientRect();
        for (var i = 0; i < rects.length; i++) {
            if (clientY >= rects[i].top && clientY <= rects[i].bottom) {
                box = rects[i];
                if (contains(rects[i], clientX, clientY)) {
                    break;
                }
            }
        }
        JsWebViewReaderInterface.getHighLightRect(
            String(box.left + window.pageXOffset),
            String(box.top + window.pageYOffset),
            String(box.width),
            String(box.height));
    }

    function enableAnchorLink(isEnable) {
        linkEnabled = !!isEnable;
    }

    function onTap(event) {
        var target = event.target;
        if (isEditable(target)) {
            return;
        }
        var link = closestLink(target);
        if (link) {
            if (linkEnabled) {
                return;
            }
            event.preventDefault();
            event.stopPropagation();
        }

        // The old mark goes first, so the node found below is counted as highlight() will count it.
        clearHighlights();
        var caret = caretAt(event.clientX, event.clientY);
        if (!caret || !caret.node || caret.node.nodeType !== 3) {
            return;
        }
        var node = caret.node;
        var index = charIndexAt(node, caret.offset, event.clientX, event.clientY);
        if (index < 0 || /\s/.test(node.nodeValue.charAt(index))) {
            return;
        }
        var nodeIndex = textNodes().indexOf(node);
        if (nodeIndex < 0) {
            return;
        }
        JsWebViewReaderInterface.selection(
            node.nodeValue,
            String(nodeIndex),
            String(index),
            String(event.clientX + window.pageXOffset),
            String(event.clientY + window.pageYOffset));
    }

    window.highlight = highlight;
    window.clearHighlights = clearHighlights;
    window.enableAnchorLink = enableAnchorLink;
    document.addEventListener('click', onTap, true);
})();
