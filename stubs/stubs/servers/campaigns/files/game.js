var taps = 0;
function tap() {
  taps++;
  if (taps == 3) window.Android.postMessage('playable-completed');
}
