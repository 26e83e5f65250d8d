/*
 * The page side of the app's WebView bridge (WVJBWebView) and a small canvas chart for the chart
 * pages (chart.html, qs_inv_chart.html).
 *
 * Bridge: the app calls window.WebViewJavascriptBridge._handleMessageFromNative(json) with
 * {"handlerName", "data"} (or {"responseId", "responseData"} for an answer to callHandler) and
 * reads the page's own messages with _fetchQueue() after the page loads a URL of the wvjbscheme
 * scheme. Pages register their handlers with registerHandler(name, function (data, respond)).
 *
 * Chart: drawChart(canvas, option) draws an option in the form the app builds for its charts:
 * xAxis {type "time" | "category" | "value", data}, yAxis [{type}], legend {data}, series
 * [{name, type "bar" | "line", data: [[x, y], ...] or [y, ...], stack}].
 */
(function () {
    var handlers = {};
    var callbacks = {};
    var queue = [];
    var nextId = 1;

    function dispatch(message) {
        if (message.responseId) {
            var cb = callbacks[message.responseId];
            if (cb) {
                delete callbacks[message.responseId];
                cb(message.responseData);
            }
            return;
        }
        var handler = handlers[message.handlerName];
        if (!handler) {
            return;
        }
        var respond = function (responseData) {
            if (message.callbackId) {
                send({ responseId: message.callbackId, responseData: responseData });
            }
        };
        handler(message.data, respond);
    }

    function send(message) {
        queue.push(message);
        var frame = document.createElement('iframe');
        frame.style.display = 'none';
        frame.src = 'wvjbscheme://__WVJB_QUEUE_MESSAGE__';
        document.documentElement.appendChild(frame);
        setTimeout(function () { frame.parentNode && frame.parentNode.removeChild(frame); }, 0);
    }

    window.WebViewJavascriptBridge = {
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        callHandler: function (name, data, callback) {
            var message = { handlerName: name, data: data };
            if (callback) {
                message.callbackId = 'cb_' + (nextId++);
                callbacks[message.callbackId] = callback;
            }
            send(message);
        },
        _handleMessageFromNative: function (json) {
            var message = typeof json === 'string' ? JSON.parse(json) : json;
            if (typeof message.data === 'string') {
                try { message.data = JSON.parse(message.data); } catch (e) { /* plain text */ }
            }
            dispatch(message);
        },
        _fetchQueue: function () {
            var json = JSON.stringify(queue);
            queue = [];
            return json;
        }
    };

    var COLORS = ['#1E88E5', '#43A047', '#FB8C00', '#8E24AA', '#E53935', '#00897B', '#6D4C41'];

    function pad(n) { return (n < 10 ? '0' : '') + n; }

    /** A time label as fine as the spread of the times needs: hours, days or months. */
    function timeLabel(t, span) {
        var d = new Date(t);
        if (span <= 2 * 86400000) { return pad(d.getHours()) + ':' + pad(d.getMinutes()); }
        if (span <= 62 * 86400000) { return pad(d.getMonth() + 1) + '-' + pad(d.getDate()); }
        return d.getFullYear() + '-' + pad(d.getMonth() + 1);
    }

    function numberLabel(v) {
        var a = Math.abs(v);
        if (a >= 1e6) { return (v / 1e6).toFixed(1) + 'M'; }
        if (a >= 1e4) { return (v / 1e3).toFixed(1) + 'k'; }
        return (Math.round(v * 100) / 100).toString();
    }

    /** Series as lists of {x, y}; x is a time, a number or the index of a category. */
    function normalise(option) {
        var xAxis = Array.isArray(option.xAxis) ? option.xAxis[0] : (option.xAxis || {});
        var categories = xAxis.data && xAxis.data.length ? xAxis.data : null;
        var xType = xAxis.type || (categories ? 'category' : 'value');
        var series = (option.series || []).map(function (s, i) {
            var points = (s.data || []).map(function (p, j) {
                if (Array.isArray(p)) {
                    var x = p[0];
                    if (xType === 'category' && categories) {
                        var k = categories.indexOf(x);
                        x = k >= 0 ? k : j;
                    } else if (typeof x === 'string' && isNaN(Number(x))) {
                        x = Date.parse(x);
                    }
                    return { x: Number(x), y: Number(p[1]) };
                }
                var y = (p !== null && typeof p === 'object') ? p.value : p;
                return { x: j, y: Number(y) };
            }).filter(function (p) { return !isNaN(p.x) && !isNaN(p.y); });
            return { name: s.name || '', type: s.type || 'line', stack: s.stack, points: points,
                color: s.color || COLORS[i % COLORS.length] };
        });
        if (xType !== 'time' && xType !== 'category' && !categories) {
            xType = 'value';
        }
        return { xType: xType, categories: categories, series: series };
    }

    function drawChart(canvas, option, locale) {
        var ratio = window.devicePixelRatio || 1;
        var width = canvas.clientWidth, height = canvas.clientHeight;
        canvas.width = width * ratio;
        canvas.height = height * ratio;
        var g = canvas.getContext('2d');
        g.setTransform(ratio, 0, 0, ratio, 0, 0);
        g.clearRect(0, 0, width, height);
        g.font = '11px sans-serif';

        var chart = normalise(option || {});
        var all = [];
        chart.series.forEach(function (s) { s.points.forEach(function (p) { all.push(p); }); });
        if (all.length === 0) {
            g.fillStyle = '#888';
            g.textAlign = 'center';
            g.fillText(locale === 'ZH' ? '暂无数据' : 'No data', width / 2, height / 2);
            return;
        }

        // legend
        var legendY = 14, legendX = 8;
        chart.series.forEach(function (s) {
            if (!s.name) { return; }
            g.fillStyle = s.color;
            g.fillRect(legendX, legendY - 8, 10, 8);
            g.fillStyle = '#333';
            g.textAlign = 'left';
            g.fillText(s.name, legendX + 14, legendY);
            legendX += g.measureText(s.name).width + 28;
        });

        var left = 44, right = 12, top = 28, bottom = 28;
        var plotW = Math.max(10, width - left - right), plotH = Math.max(10, height - top - bottom);

        // x range
        var xs = all.map(function (p) { return p.x; });
        var xMin = Math.min.apply(null, xs), xMax = Math.max.apply(null, xs);
        if (chart.xType === 'category' && chart.categories) {
            xMin = 0;
            xMax = chart.categories.length - 1;
        }
        var slots = {};
        xs.forEach(function (x) { slots[x] = true; });
        var slotCount = Math.max(1, Object.keys(slots).length);
        var barSeries = chart.series.filter(function (s) { return s.type === 'bar'; });
        var pad = barSeries.length ? (xMax - xMin || 1) / (2 * slotCount) : 0;
        if (xMax === xMin) { pad = pad || 1; }
        var x0 = xMin - pad, x1 = xMax + pad;

        // y range (stacked bars add up)
        var stacks = {};
        var ys = [0];
        chart.series.forEach(function (s) {
            s.points.forEach(function (p) {
                if (s.stack) {
                    var key = s.stack + '|' + p.x;
                    stacks[key] = (stacks[key] || 0) + p.y;
                    ys.push(stacks[key]);
                } else {
                    ys.push(p.y);
                }
            });
        });
        var yMin = Math.min.apply(null, ys), yMax = Math.max.apply(null, ys);
        if (yMax === yMin) { yMax = yMin + 1; }
        var span = yMax - yMin;
        yMax += span * 0.05;
        if (yMin < 0) { yMin -= span * 0.05; }

        function px(x) { return left + (x - x0) / (x1 - x0) * plotW; }
        function py(y) { return top + plotH - (y - yMin) / (yMax - yMin) * plotH; }

        // grid and y labels
        g.strokeStyle = '#E0E0E0';
        g.fillStyle = '#666';
        g.textAlign = 'right';
        for (var i = 0; i <= 4; i++) {
            var v = yMin + (yMax - yMin) * i / 4;
            var yy = py(v);
            g.beginPath(); g.moveTo(left, yy); g.lineTo(left + plotW, yy); g.stroke();
            g.fillText(numberLabel(v), left - 4, yy + 4);
        }
        // x labels
        g.textAlign = 'center';
        var ticks = Math.min(6, slotCount);
        var sorted = Object.keys(slots).map(Number).sort(function (a, b) { return a - b; });
        for (var t = 0; t < ticks; t++) {
            var xv = sorted[Math.round(t * (sorted.length - 1) / Math.max(1, ticks - 1))];
            var label;
            if (chart.xType === 'time') {
                label = timeLabel(xv, xMax - xMin);
            } else if (chart.categories) {
                label = String(chart.categories[xv] !== undefined ? chart.categories[xv] : xv);
            } else {
                label = numberLabel(xv);
            }
            g.fillText(label, px(xv), top + plotH + 16);
        }
        g.strokeStyle = '#999';
        g.beginPath(); g.moveTo(left, py(Math.max(yMin, 0))); g.lineTo(left + plotW, py(Math.max(yMin, 0))); g.stroke();

        // series
        var slotWidth = plotW / (slotCount + 1);
        // bars of one stack share a column; every other bar series gets its own column
        var groups = [];
        barSeries.forEach(function (s, i) {
            s.group = s.stack || ('#' + i);
            if (groups.indexOf(s.group) < 0) { groups.push(s.group); }
        });
        var barWidth = Math.max(1, slotWidth * 0.8 / Math.max(1, groups.length));
        var base = {};
        chart.series.forEach(function (s) {
            g.fillStyle = s.color;
            g.strokeStyle = s.color;
            if (s.type === 'bar') {
                var gi = groups.indexOf(s.group);
                s.points.forEach(function (p) {
                    var key = (s.stack || '') + '|' + p.x;
                    var from = s.stack ? (base[key] || 0) : 0;
                    var to = from + p.y;
                    if (s.stack) { base[key] = to; }
                    var bx = px(p.x) - slotWidth * 0.4 + gi * barWidth;
                    var top1 = py(Math.max(from, to)), bottom1 = py(Math.min(from, to));
                    g.fillRect(bx, top1, barWidth, Math.max(1, bottom1 - top1));
                });
            } else {
                var pts = s.points.slice().sort(function (a, b) { return a.x - b.x; });
                g.lineWidth = 2;
                g.beginPath();
                pts.forEach(function (p, k) {
                    if (k === 0) { g.moveTo(px(p.x), py(p.y)); } else { g.lineTo(px(p.x), py(p.y)); }
                });
                g.stroke();
                g.lineWidth = 1;
            }
        });
    }

    window.drawChart = drawChart;
})();
