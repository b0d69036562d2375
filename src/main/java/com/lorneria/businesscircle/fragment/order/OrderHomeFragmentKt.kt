package com.lorneria.businesscircle.fragment.order
